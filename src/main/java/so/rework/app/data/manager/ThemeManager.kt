/*
 * Reads night mode from the configuration once, when the manager is constructed.
 */
package so.rework.app.data.manager

import android.content.Context
import android.content.res.Configuration

class ThemeManager(context: Context) {

    val darkMode: Boolean = context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_YES != 0

}
