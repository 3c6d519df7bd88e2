package pooling;

/**
 * An element a free-list pool links through next; inPool marks it as held by the pool.
 */
public class PooledElement {
    public PooledElement next;
    public boolean inPool;

    public void setNext(PooledElement next) {
        this.next = next;
    }

    public void setInPool(boolean inPool) {
        this.inPool = inPool;
    }
}
