// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.netwa.core.session.domain.gateway

typealias SessionGateway = live.cupcake.android.netwa.core.session.domain.gateways.SessionGateway
