/*
 * Launches other apps by package name or by scheme URL and builds the scheme URLs that open
 * specific screens in them. Both launchApp and launchAppGlobal go through launch, which first
 * enables the app link in KolonSSO with the stored account and password. When launch throws, they
 * clear that link again and show a fallback dialog. launchApp's fallback goes through
 * launchKolonApps, which either points at the Kolon Apps install page or opens Kolon Apps itself.
 * launchAppGlobal's fallback goes through launchInstallApp, which offers an apk install. The
 * get*Scheme helpers only format strings and have no side effects.
 */
package com.zalmera.kolonbase.linkapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import androidx.fragment.app.FragmentManager
import com.zalmera.kolonbase.KolonCore
import com.zalmera.kolonbase.R
import com.zalmera.kolonbase.sso.KolonSSO
import com.zalmera.kolonbase.ui.appupdate.ApkUpdater
import com.zalmera.kolonbase.ui.dialog.CommonDialogData
import com.zalmera.kolonbase.ui.dialog.CommonOkCancelDialogFragment
import java.util.Locale
import timber.log.Timber

object LinkAppLaunch {

    fun launch(context: Context, scheme: String, packageName: String? = null, appid: String? = null) {
        // Runs before any launch attempt, so if the launch throws the link is still enabled; the
        // callers in this object clear it in their catch blocks. A null account or password is
        // sent as an empty string.
        KolonSSO.getInstance().enableAppLink(KolonCore.getUserAccount() ?: "", KolonCore.getUserPassword() ?: "")

        if (packageName != null) {
            Timber.i("[launchApp] by packageName : $packageName")
            // The intent from the package manager is started as returned, with no flags added,
            // unlike the scheme path below.
            val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
            context.startActivity(launchIntent)
        } else {
            var tempScheme = scheme
            // For a scheme that only opens an app, "//" is appended so the string has the same
            // form as the "%s//?..." URLs built by the helpers further down.
            if (AppSchemes.isJustToExecuteApp(scheme)) {
                tempScheme = "$scheme//"
            }
            Timber.i("[launchApp] by scheme : $tempScheme")

            context.startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse(tempScheme)
            ).apply {
                // Assigning flags replaces any earlier flags. NEW_TASK lets the activity be
                // started from a non-Activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    fun launchApp(
        context: Context,
        url: String,
        appName: String,
        childFragmentManager: FragmentManager,
        tag: String?,
        packageName: String? = null,
        appid: String? = null
    ) {
        Timber.i("[launchApp] url : $url")
        // For the talk app, the appid comes from AppSchemes and the caller's appid is ignored. The
        // result is used only by the fallback in the catch block.
        val appidStr = if (appName == AppSchemes.APP_SCHEME_TALK.name) {
            AppSchemes.APP_SCHEME_TALK.appid
        } else {
            appid
        }

        try {
            if (AppSchemes.isJustToExecuteApp(url)) {
                // A scheme that only opens an app is launched by package name when one is known
                // for it; otherwise the caller's packageName is passed.
                AppSchemes.toPackageName(url)?.let { schemePackageName ->
                    launch(context, url, schemePackageName)
                } ?: run {
                    launch(context, url, packageName)
                }
            } else {
                launch(context, url, packageName)
            }
        } catch (e: Exception) {
            // Undoes the enableAppLink done inside launch, because no app was opened.
            KolonSSO.getInstance().clearAppLink()
            Timber.e("[launchApp]$appName, $tag, exception=$e")
            // appidStr is passed on so that Kolon Apps, when installed, is opened with
            // "?appid=..." for the app that failed.
            launchKolonApps(context, appName, childFragmentManager, tag, appidStr)
        }
    }

    /**
     * 실행 실패 시 apk 설치 다이얼로그 처리
     */
    fun launchAppGlobal(
        activity : Activity,
        rootView : View?,
        context: Context,
        url: String,
        appName: String,
        childFragmentManager: FragmentManager,
        tag: String?,
        packageName: String? = null,
        appid: String? = null,
        alerMsg : String,
        okStr : String,
        cancelStr : String,
        appFileSize: String?,
        extrInstlltnUrlAddr: String,
        authority : String
    ) {
        Timber.i("[launchApp] url : $url")
        try {
            // The url goes straight to launch, with no AppSchemes package lookup as in launchApp.
            // launch still appends "//" when the url is an execute-only scheme.
            launch(context, url, packageName)
        } catch (e: Exception) {
            KolonSSO.getInstance().clearAppLink()
            Timber.e("[launchApp]$appName, $tag, exception=$e")
            // launchInstallApp gets its arguments in a different order from this function's
            // parameters, with authority before alerMsg.
            launchInstallApp(activity, rootView, appName, childFragmentManager, tag, authority, alerMsg, okStr, cancelStr, appFileSize, extrInstlltnUrlAddr)
        }
    }


    /**
     * Shows one of three dialogs. If Kolon Apps is missing, the dialog offers its install page,
     * with a different message depending on whether the failed app is Kolon Apps itself. If Kolon
     * Apps is present, the dialog opens it by scheme.
     */
    private fun launchKolonApps(context: Context, appName: String, childFragmentManager: FragmentManager, tag: String?, appid: String? = null) {
        // Null means the package has no launch intent, or the lookup threw inside isAppInstalled.
        // Either way it is treated as not installed.
        if (isAppInstalled(context, AppSchemes.APP_SCHEME_KOLON_APPS.packageName) == null) {
            // KolonApps앱 설치 안될때
            KolonSSO.getInstance().clearAppLink()
            // A case-insensitive substring match. For example, "My Kolon Apps" gets the
            // work_no_install_app text and "Mail" gets work_no_app. The OK action is the same in
            // both branches.
            if (appName.lowercase(Locale.getDefault()).contains("kolon apps")) {
                CommonOkCancelDialogFragment.getInstance(
                    CommonDialogData(
                        descText = String.format(context.getString(R.string.work_no_install_app), appName),
                        okText = context.getString(R.string.dialog_ok),
                        onClickOk = { goKolonAppInstallPage(context) },
                        closeText = context.getString(R.string.dialog_cancel)
                    )
                ).show(childFragmentManager, tag)
            } else {
                CommonOkCancelDialogFragment.getInstance(
                    CommonDialogData(
                        descText = String.format(context.getString(R.string.work_no_app), appName),
                        okText = context.getString(R.string.dialog_ok),
                        onClickOk = { goKolonAppInstallPage(context) },
                        closeText = context.getString(R.string.dialog_cancel)
                    )
                ).show(childFragmentManager, tag)
            }
        } else {
            // APPS 설치되어있고, APPS의 scheme으로 APPS 실행
            CommonOkCancelDialogFragment.getInstance(
                CommonDialogData(
                    descText = String.format(context.getString(R.string.work_no_install_app), appName),
                    okText = context.getString(R.string.dialog_ok),
                    onClickOk = {
                        try {
                            // Example: for an execute-only Kolon Apps scheme and appid "42", the
                            // result is the scheme followed by "//?appid=42". With a null appid,
                            // the query is left off.
                            var tempScheme = AppSchemes.APP_SCHEME_KOLON_APPS.scheme
                            if (AppSchemes.isJustToExecuteApp(AppSchemes.APP_SCHEME_KOLON_APPS.scheme)) {
                                tempScheme += "//"
                            }
                            if (appid != null) {
                                tempScheme += "?appid=$appid"
                            }
                            Timber.d("##robin launchKolonApps: tempScheme : $tempScheme")
                            context.startActivity(Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(tempScheme)
                            ).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            })
                        } catch (e: Exception) {
                            // A failed launch here only clears the link; no further dialog or
                            // message follows.
                            KolonSSO.getInstance().clearAppLink()
                        }
                    },
                    closeText = context.getString(R.string.dialog_cancel)
                )
            ).show(childFragmentManager, tag)
        }
    }

    /**
     * Shows a dialog that offers to install the app's apk
     */
    private fun launchInstallApp(
        activity : Activity,
        rootView : View?,
        appName: String,
        childFragmentManager: FragmentManager,
        tag: String?,
        authority : String,
        alerMsg : String,
        okStr : String,
        cancelStr : String,
        appFileSize: String?,
        extrInstlltnUrlAddr: String
    ) {
        // String.format inserts appName into alerMsg, so the caller's message needs a %s
        // placeholder to show the name.
        CommonOkCancelDialogFragment.getInstance(
            CommonDialogData(
                descText = String.format(alerMsg, appName),
                okText = okStr,
                onClickOk = {
                    ApkUpdater.startAppInstallAfterCheckValidation(appFileSize, extrInstlltnUrlAddr, activity, rootView, authority){
                        // 실패 성공 무시
                        Timber.i("apk update result $it")
                    }
                },
                closeText = cancelStr
            )
        ).show(childFragmentManager, tag)
    }

    /**
     * Same flow as launchKolonApps, except that the Kolon Apps name case and the installed case
     * use the work_kon_install_app text. This variant is public so callers can use it directly.
     */
    fun launchKolonAppsForKon(context: Context, appName: String, childFragmentManager: FragmentManager, tag: String?, appid: String? = null) {

        if (isAppInstalled(context, AppSchemes.APP_SCHEME_KOLON_APPS.packageName) == null) {
            // KolonApps앱 설치 안될때
            KolonSSO.getInstance().clearAppLink()

            if (appName.lowercase(Locale.getDefault()).contains("kolon apps")) {
                CommonOkCancelDialogFragment.getInstance(
                    CommonDialogData(
                        descText = String.format(context.getString(R.string.work_kon_install_app), appName),
                        okText = context.getString(R.string.dialog_ok),
                        onClickOk = {
                            goKolonAppInstallPage(context)
                        },
                        closeText = context.getString(R.string.dialog_cancel)
                    )
                ).show(childFragmentManager, tag)
            } else {
                CommonOkCancelDialogFragment.getInstance(
                    CommonDialogData(
                        descText = String.format(context.getString(R.string.work_no_app), appName),
                        okText = context.getString(R.string.dialog_ok),
                        onClickOk = {
                            goKolonAppInstallPage(context)
                        },
                        closeText = context.getString(R.string.dialog_cancel)
                    )
                ).show(childFragmentManager, tag)
            }
        } else {
            // APPS 설치되어있고, APPS의 scheme으로 APPS 실행
            CommonOkCancelDialogFragment.getInstance(
                CommonDialogData(
                    descText = String.format(context.getString(R.string.work_kon_install_app), appName),
                    okText = context.getString(R.string.dialog_ok),
                    onClickOk = {
                        try {
                            var tempScheme = AppSchemes.APP_SCHEME_KOLON_APPS.scheme
                            if (AppSchemes.isJustToExecuteApp(AppSchemes.APP_SCHEME_KOLON_APPS.scheme)) {
                                tempScheme += "//"
                            }
                            if (appid != null) {
                                tempScheme += "?appid=$appid"
                            }
                            Timber.d("##robin launchKolonApps: tempScheme : $tempScheme")
                            context.startActivity(Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(tempScheme)
                            ).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            })
                        } catch (e: Exception) {
                            KolonSSO.getInstance().clearAppLink()
                        }
                    },
                    closeText = context.getString(R.string.dialog_cancel)
                )
            ).show(childFragmentManager, tag)
        }
    }

    /**
     * Opens the Kolon Apps install page (dev or release url)
     */
    internal fun goKolonAppInstallPage(context: Context) {
        // gIsDevApp selects between the devUrl and url fields of the Kolon Apps entry.
        val url = if (KolonCore.gIsDevApp) {
            AppSchemes.APP_SCHEME_KOLON_APPS.devUrl
        } else {
            AppSchemes.APP_SCHEME_KOLON_APPS.url
        }
        Timber.d("[launchApp]$url<<<<")
        // Goes through launch with no package name. It therefore enables the app link again and
        // opens the page through ACTION_VIEW.
        launch(context, url)
    }

    fun getTalkScheme(id: String, companyCode: String): String {
        // The values are inserted as given, without URL encoding. For example, id "a1" and
        // companyCode "C1" give the talk scheme followed by
        // "//?id=a1&companyCode=C1&type=profile".
        return String.format("%s//?id=%s&companyCode=%s&type=profile", AppSchemes.APP_SCHEME_TALK.scheme, id, companyCode)
    }

    fun getKONScheme(id: String,  companyCode: String, url : String) :  String {

        var contentid = ""
        var msn = ""
        if(url.isNotEmpty()) {
            // On Android, getQueryParameter throws for an opaque URI such as one of the form
            // "x:y". The empty catch then leaves both values empty.
            val uri = Uri.parse(url)
            try {
                // A missing parameter, like an empty url, leaves contentid or msn empty.
                contentid = uri.getQueryParameter("contentid") ?: ""
                msn = uri.getQueryParameter("msn") ?: ""
            }catch (e:Exception) {
            }
        }
        // Example: url "a?contentid=5&msn=7" gives the KONE scheme followed by
        // "//?id=...&companyCode=...&contentid=5&msn=7". An empty url ends with "contentid=&msn=".
        return String.format("%s//?id=%s&companyCode=%s&contentid=%s&msn=%s", AppSchemes.APP_SCHEME_KONE.scheme, id, companyCode, contentid, msn)

    }

    /**
     * messageNo is Base64-encoded from its UTF-8 bytes, and NO_WRAP keeps newlines out of the
     * query; "ab" becomes "YWI=". The '+', '/' and '=' characters that Base64 can produce are left
     * unescaped, and emailItemId is inserted as given.
     */
    fun getMailScheme(emailItemId: String, messageNo: String): String {
        return String.format(
            "%s//message/detail?ewsItemId=%s&mimeMessageId=%s",
            AppSchemes.APP_SCHEME_MAIL.scheme,
            emailItemId,
            Base64.encodeToString(messageNo.toByteArray(), Base64.NO_WRAP)
        )
    }

    /**
     * link sign scheme 생성
     *
     * @param guid  scheme by guid, only the part before '|' is used
     * @return String type returns link.sign scheme
     */
    fun getSignScheme(guid: String): String {
        // Example: "x|y|z" becomes "x", and a guid without '|' is used whole. An empty guid yields
        // "applink=appsign:" with nothing after it.
        var resultGuid = ""
        if (guid.isNotEmpty()) {
            resultGuid = guid.split("|")[0]
        }
        return String.format("%s//?applink=appsign:%s", AppSchemes.APP_SCHEME_SIGN.scheme, resultGuid)
    }


    /**
     * link.sign 문서 상세 scheme 생성
     */
    fun getTotalSignScheme(
        sysId: String,
        docId: String,
        menuId: String,
        param01: String,
        param02: String,
        param03: String,
        param04: String,
        param05: String
    ): String {
        // The output lists menuId before docId, which is the reverse of the parameter order, so
        // the arguments below follow the format string. All values are inserted without encoding.
        return String.format(
            "%s//?applink=appDetail&sysId=%s&menuId=%s&docId=%s&param01=%s&param02=%s&param03=%s&param04=%s&param05=%s",
            AppSchemes.APP_SCHEME_SIGN.scheme,
            sysId,
            menuId,
            docId,
            param01,
            param02,
            param03,
            param04,
            param05
        )
    }

    /**
     * Returns the launch intent rather than a Boolean, so callers test for null. Any exception
     * from the package manager is logged and reported as null, the same as a missing app.
     */
    fun isAppInstalled(context: Context, packageName: String): Intent? {
        return try {
            context.packageManager.getLaunchIntentForPackage(packageName)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}
