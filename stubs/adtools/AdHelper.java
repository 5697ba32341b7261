// Stand-in for the ads library's helper that opens a link.
package adtools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class AdHelper {
    public static void openUri(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
