package app.function;

/**
 * Maps one input to one output; nothing else is required.
 */
public interface Transformer<I, O> {
    O apply(I param);
}
