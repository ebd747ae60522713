// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.utils

/** What the app tells the core about its build. */
interface BuildInfo {
    val isDebug: Boolean
    val versionName: String
    val applicationId: String
    val versionCode: Int
    val sdkVersion: Int
    val buildType: String
    val flavor: String
}
