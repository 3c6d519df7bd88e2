/*
 * Wraps a SQLiteStatement as an SqlStatement: binding and close come from abnsqlrm_2 over the same
 * object, and each execute or simple query is passed straight to it.
 */
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteStatement
import sqlitesupport.SqlStatement

internal class abvzhyku_2(
    private val delegate: SQLiteStatement
) : abnsqlrm_2(delegate = delegate), SqlStatement {

    override fun execute() {
        delegate.execute()
    }

    override fun executeUpdateDelete(): Int = delegate.executeUpdateDelete()
    override fun executeInsert(): Long = delegate.executeInsert()
    override fun simpleQueryForLong(): Long = delegate.simpleQueryForLong()
    override fun simpleQueryForString(): String? = delegate.simpleQueryForString()
}
