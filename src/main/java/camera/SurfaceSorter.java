package camera;

/** Orders a capture session's output surfaces; its ordering is SortComparator kind 1. */
public final class SurfaceSorter {
}
