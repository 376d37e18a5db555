/*
 * Sets up dependency injection when the application starts. It declares one Koin module with
 * singletons for EnvironmentManager and AppManager and a view model factory for ShortcutViewModel.
 * It then starts Koin with this application as the Android context. Finally it has AppManager
 * initialize the app.
 */
package so.rework.app.shortcut

import android.app.Application
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import so.rework.app.data.manager.AppManager
import so.rework.app.data.manager.AppManagerImpl
import so.rework.app.data.manager.EnvironmentManager
import so.rework.app.data.manager.EnvironmentManagerImpl
import so.rework.app.shortcut.main.ShortcutViewModel

class ShortcutApplication : Application() {
    /**
     * This is resolved lazily, so it must not be read before startKoin in onCreate.
     */
    val appManager: AppManager by inject()

    override fun onCreate() {
        super.onCreate()

        val appModule = module {
            single<EnvironmentManager> {
                EnvironmentManagerImpl(get())
            }
            single<AppManager> {
                AppManagerImpl(get(), get())
            }

            viewModel {
                ShortcutViewModel(get())
            }
        }

        // Start Koin
        startKoin {
            androidContext(this@ShortcutApplication)
            modules(appModule)
        }

        // This first read of appManager resolves it, so it must stay after startKoin.
        appManager.initializeApp(this)
    }

}
