/*
 * Adapts a platform SQLiteProgram to SqlProgram by forwarding each bind call and close to it
 * unchanged, so indices start at 1 and errors come from the platform.
 */
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteProgram
import sqlitesupport.SqlProgram

internal open class abnsqlrm_2(
    private val delegate: SQLiteProgram
) : SqlProgram {

    /**
     * Final, so subclasses reuse these bind methods but cannot change how values are bound.
     */
    final override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    final override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    final override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    final override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    final override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    final override fun close() {
        delegate.close()
    }
}
