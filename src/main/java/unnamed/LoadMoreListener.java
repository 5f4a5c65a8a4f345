package unnamed;

/** A footer of a list that loads more. */
public interface LoadMoreListener {
}
