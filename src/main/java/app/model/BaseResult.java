/*
 * Declares the code and message accessors that each result type must supply.
 */
package app.model;

public abstract class BaseResult {
    public abstract Integer getCode();
    
    public abstract String getMessage();
}
