/*
 * One click listener serves several views of the about screen, and the type code given to the
 * constructor picks the action. Type 0 runs the screen's update check, and types 1 and 2 open
 * WebActivity on two fixed server pages. The target is stored as Object and cast to AboutActivity
 * on every click, so it must be that activity. Any other type reaches throw null, which raises
 * NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralrilin.auction.activity.AboutActivity;
import com.ralrilin.auction.activity.WebActivity;
import com.ralrilin.auction.http.Url;

public final class AboutClickListener implements View.OnClickListener {
    // Selects which click handler runs.
    public final int type;
    /**
     * Owner screen; any other class fails with ClassCastException when a click happens.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            if (this.type != 1) {
                if (this.type != 2) {
                    throw null;
                }
                Activity aboutActivity = (AboutActivity) this.target;
                Intent intent = new Intent(AboutActivity.getContext((AboutActivity) this.target), WebActivity.class);
                // The fixed address passes through Url.of before being stored under the "url"
                // extra; type 1 does the same with a different path.
                intent.putExtra("url", Url.of("http://203.0.113.10:8080/protocol/home/privacyPolicy"));
                aboutActivity.startActivity(intent);
                return;
            }
            Activity aboutActivity2 = (AboutActivity) this.target;
            Intent intent2 = new Intent(AboutActivity.getContext((AboutActivity) this.target), WebActivity.class);
            intent2.putExtra("url", Url.of("http://203.0.113.10:8080/protocol/home/protocol"));
            aboutActivity2.startActivity(intent2);
            return;
        }
        AboutActivity.checkUpdate((AboutActivity) this.target);
    }

    public AboutClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
