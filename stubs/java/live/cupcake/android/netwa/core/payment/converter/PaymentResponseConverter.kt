// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.payment.converter

typealias PaymentResponseConverter = live.cupcake.android.netwa.core.payment.mapper.PaymentResponseMapper
