// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.di

import com.google.gson.Gson
import live.cupcake.android.netwa.core.R
import live.cupcake.android.netwa.core.auth.domain.repository.AccountRepository
import live.cupcake.android.netwa.core.auth.domain.repository.AuthRepository
import live.cupcake.android.netwa.core.payment.domain.repository.PaymentRepository
import live.cupcake.android.netwa.core.payment.domain.repository.ServerPaymentRepository
import live.cupcake.android.netwa.core.payment.mapper.PaymentResponseMapper
import live.cupcake.android.netwa.core.profile.domain.repository.HashProfileRepository
import live.cupcake.android.netwa.core.profile.domain.repository.ProfileRepository
import live.cupcake.android.netwa.core.session.domain.repository.DeviceSessionRepository
import live.cupcake.android.netwa.core.session.domain.repository.SessionRepository
import live.cupcake.android.netwa.core.subscription.gateway.CoreApi
import live.cupcake.android.utils.CupcakeServiceConnector
import live.cupcake.android.utils.CupcakeUtils
import live.cupcake.android.utils.ExceptionLogger
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The setting that points the app at its server; without it the string resource cupcake_server_url is used. */
const val SERVER_URL_PROPERTY = "cupcake.server.url"

val coreModule = module {
    single { Gson() }
    single {
        Retrofit.Builder()
            .baseUrl(System.getProperty(SERVER_URL_PROPERTY) ?: androidContext().getString(R.string.cupcake_server_url))
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
    }
    single { get<Retrofit>().create(CoreApi::class.java) }
    single { CupcakeServiceConnector(androidContext()) }
    single { CupcakeUtils(androidContext(), get()) }
    single { ExceptionLogger() }
    single<SessionRepository> { DeviceSessionRepository(androidContext(), get()) }
    single<ProfileRepository> { HashProfileRepository() }
    single<PaymentRepository> { ServerPaymentRepository(androidContext(), get(), get(), get()) }
    single<AuthRepository> { AccountRepository(get(), get(), get()) }
    single { PaymentResponseMapper() }
}
