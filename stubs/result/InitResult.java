// Stand-in for a type of the in-room game SDK (tech.renlefen, not served by any registry), named by the app's copy of the SDK's package downloader (app/download) as
// result.InitResult: the result handed to an init callback on success.
package result;

public class InitResult {
    public static InitResult create() {
        return new InitResult();
    }
}
