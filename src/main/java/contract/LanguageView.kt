package contract

/** The language screen (LanguageActivity) as LanguagePresenter holds it; it adds no members. */
interface LanguageView
