/*
 * The Login screen that the intro opens when it ends.
 */
package app.ott.com.ui.login;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class Login extends AppCompatActivity {

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx,Login.class);
        ctx.startActivity(intent);
    }
}
