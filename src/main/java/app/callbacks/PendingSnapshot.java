package app.callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Value object for one snapshot request to a SurfaceProcessor: a JPEG quality, a rotation in
 * degrees, and the completer that settles the request's future. Equality and hashing cover all
 * three fields, and equality accepts any SnapshotRequest.
 */
public final class PendingSnapshot extends SurfaceProcessor.SnapshotRequest {
    public final int jpegQuality;
    public final int rotationDegrees;
    public final CallbackToFutureAdapter.Completer<Void> completer;

    public PendingSnapshot(int jpegQuality, int rotationDegrees, CallbackToFutureAdapter.Completer<Void> completer) {
        this.jpegQuality = jpegQuality;
        this.rotationDegrees = rotationDegrees;
        this.completer = completer;
    }

    @Override
    public final int getRotationDegrees() {
        return this.rotationDegrees;
    }

    @Override
    public final int getJpegQuality() {
        return this.jpegQuality;
    }

    @Override
    public final CallbackToFutureAdapter.Completer<Void> getCompleter() {
        return this.completer;
    }

    @Override
    public final boolean equals(Object obj) {
        // The completer is compared with its own equals, so two requests with the same numbers but
        // different completers are unequal.
        return obj == this || obj instanceof SurfaceProcessor.SnapshotRequest
                && this.jpegQuality == ((SurfaceProcessor.SnapshotRequest) obj).getJpegQuality()
                && this.rotationDegrees == ((SurfaceProcessor.SnapshotRequest) obj).getRotationDegrees()
                && this.completer.equals(((SurfaceProcessor.SnapshotRequest) obj).getCompleter());
    }

    @Override
    public final int hashCode() {
        // Starts from 1000003 XOR jpegQuality, multiplies by 1000003 before XORing in
        // rotationDegrees, then multiplies again and XORs in the completer's hash; a null
        // completer makes this throw.
        return ((((1000003 ^ this.jpegQuality) * 1000003) ^ this.rotationDegrees) * 1000003)
                ^ this.completer.hashCode();
    }

    @Override
    public final String toString() {
        return "PendingSnapshot{jpegQuality=" + this.jpegQuality
                + ", rotationDegrees=" + this.rotationDegrees
                + ", completer=" + this.completer + "}";
    }
}
