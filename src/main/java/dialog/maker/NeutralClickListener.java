/*
 * The dialog's blank neutral button: closes the dialog.
 */
package dialog.maker;

import android.content.DialogInterface;

public class NeutralClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
