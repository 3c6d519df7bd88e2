/*
 * Parses the whole stream with AndroidSVG into the SVG type that SvgTranscoder takes. The
 * requested width and height are ignored.
 */
package svg

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

/** Lets Glide read an SVG document from a stream (registered by BaseApplication). */
class SvgStreamDecoder : ResourceDecoder<InputStream, SVG> {
    /**
     * It returns true for any stream, SVG or not. A stream that is not SVG fails later, in decode.
     */
    override fun handles(source: InputStream, options: Options): Boolean = true

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
        try {
            return SimpleResource(SVG.getFromInputStream(source))
        } catch (e: SVGParseException) {
            // A parse error is rethrown as IOException, the checked type that Glide's decode
            // declares, and it keeps the original cause.
            throw IOException("Cannot load SVG from stream", e)
        }
    }
}
