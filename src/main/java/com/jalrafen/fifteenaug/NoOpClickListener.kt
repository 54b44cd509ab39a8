/*
 * Dialog button listener that ignores every click.
 */
package com.jalrafen.fifteenaug

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
