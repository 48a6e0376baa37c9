package j6

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel

/** The menu's own actions: [rate] opens the app's store page, [share] offers a link to it. */
class MenuViewModel(application: Application) : AndroidViewModel(application) {
    private val storeLink: String
        get() = "https://play.google.com/store/apps/details?id=" + getApplication<Application>().packageName

    fun rate() = open(Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)))

    /**
     * A null chooser title leaves the system's default title.
     */
    fun share() = open(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, storeLink), null))

    /**
     * Starting an activity from the application context, not from an activity, needs
     * FLAG_ACTIVITY_NEW_TASK; without it Android throws.
     */
    private fun open(intent: Intent) = getApplication<Application>().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
