package so.rework.app.data.model

/**
 * 각 별 플레이버 앱의 Flavor 이름 설정
 */
enum class AppType(val flavorName: String, val appId: Int) {
    /**
     * The flavorName must be a lowercase substring of the flavor string for AppInfo.of to find it.
     */
    Calendar("calendar", 3003),
    Contacts("contacts", 3005),
    Todo("todo", 3007),
    Notes("notes", 3009);
}
