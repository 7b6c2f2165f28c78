/*
 * Declares an X509TrustManager with client and server certificate checks and an accepted-issuers
 * list.
 */
package com.alrolix.android.envbook.http

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class TrustHttpClientTrustManager : X509TrustManager {
    override fun checkClientTrusted(p0: Array<out X509Certificate>?, p1: String?) {
        TODO()
    }

    override fun checkServerTrusted(p0: Array<out X509Certificate>?, p1: String?) {
        TODO()
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        TODO()
    }
}
