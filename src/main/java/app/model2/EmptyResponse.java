/*
 * Carries no fields, so it can type a reply that has no payload.
 */
package app.model2;

/**
 * 空响应模型
 */
public final class EmptyResponse {

    public EmptyResponse() {
    }
}
