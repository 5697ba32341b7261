// Stand-in for a call of Google's games service: runs against the stand-in service's store, the
// best score per leaderboard id.
package api;

import android.content.SharedPreferences;

public interface ApiCall {
    Object run(SharedPreferences scores);
}
