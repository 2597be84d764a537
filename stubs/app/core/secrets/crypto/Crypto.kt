// Stand-in for app.core.secrets.crypto.decryptString, a helper of the maker's that no registry
// serves. It holds no decoder: every call is refused, which the caller (BillingModule.FDP) reports
// and absorbs.
package app.core.secrets.crypto

import java.security.GeneralSecurityException

@Throws(GeneralSecurityException::class)
fun decryptString(encrypted: String, password: String, salt: String): String =
    throw GeneralSecurityException("decryptString: no decoder in this build")
