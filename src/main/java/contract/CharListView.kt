package contract

/**
 * The chat tab host (CharListFragment) as CharListPresent holds it; the presenter calls nothing on it.
 */
interface CharListView
