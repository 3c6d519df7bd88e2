// Stand-in for a type of the in-room game SDK (tech.renlefen, not served by any registry), named by the app's copy of the SDK's package downloader (app/download) as
// engine.GameEngineConfig: the engine configuration a download task keeps; only the type.
package engine;

public class GameEngineConfig {
}
