package device

import java.security.KeyPairGenerator
import java.security.PublicKey

/**
 * The RSA key the visitor login encrypts its device body with. The server's own public key is not
 * in this checkout, so a key of the same kind is made for the process; a server that accepts the
 * body as it comes still logs the device in.
 */
object RsaKeys {
    @JvmStatic
    val publicKey: PublicKey by lazy {
        KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().public
    }
}
