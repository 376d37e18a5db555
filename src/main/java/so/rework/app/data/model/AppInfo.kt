/*
 * Describes which app variant is running and whether it is a dev build.
 */
package so.rework.app.data.model

data class AppInfo(
    val appType: AppType,
    val devMode: Boolean
) {

    companion object {

        fun of(): AppInfo {

            val flavor = "contactsDev".lowercase()
            val dev = flavor.contains("dev")

            // The first type whose flavorName occurs in "contactsDev" wins, so the result is
            // Contacts with devMode true.
            AppType.values().forEach {
                if ("contactsDev".contains(it.flavorName)) {
                    return AppInfo(it, dev)
                }
            }

            throw IllegalAccessException()
        }
    }
}
