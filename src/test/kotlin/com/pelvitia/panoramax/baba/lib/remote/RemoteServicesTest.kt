/*
 * Tests the remote web services and LoginApi from one Koin graph of the login, remote and
 * HTTP-client modules, against a LocalServer. The server is created when the companion is first
 * used and points the app at itself. Koin starts before each test and stops after, but the server
 * and everything it stores live across tests. Helpers build the inputs the server takes: instance
 * JSON posted to /api/instances, accounts and tokens read from /account, small JPEGs with GPS
 * written into their EXIF by Kim, and PKCE codes from /authorize.
 */
package com.pelvitia.panoramax.baba.lib.remote

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ashampoo.kim.Kim
import com.ashampoo.kim.model.GpsCoordinates
import com.ashampoo.kim.model.MetadataUpdate
import com.pelvitia.panoramax.baba.di.httpClientModule
import com.pelvitia.panoramax.baba.lib.login.api.api.LoginApi
import com.pelvitia.panoramax.baba.lib.login.api.model.LoginStatus
import com.pelvitia.panoramax.baba.lib.login.impl.di.loginModules
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioAnnotationInputDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioLinkDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioSemanticTagDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisioUploadSetInputDto
import com.pelvitia.panoramax.baba.lib.remote.api.dto.GeoVisoUploadSetPhotoInputDto
import com.pelvitia.panoramax.baba.lib.remote.api.error.PanoramaxAnnotationException
import com.pelvitia.panoramax.baba.lib.remote.api.error.UploadPhotoException
import com.pelvitia.panoramax.baba.lib.remote.api.error.VibrisseUnauthorizedException
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.AccountWebService
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.OsmWebService
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.UserInstanceGeoVisioCollectionWebService
import com.pelvitia.panoramax.baba.lib.remote.api.webservice.VibrisseWebService
import com.pelvitia.panoramax.baba.lib.remote.api.xml.OsmXml
import com.pelvitia.panoramax.baba.lib.remote.impl.di.remoteModules
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URI
import java.security.MessageDigest
import java.util.Base64
import javax.imageio.ImageIO
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.LocalServer

/** The web services and LoginApi as Koin builds them, against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteServicesTest {
    /**
     * Kept from startKoin, and each test resolves its services through koin.get.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(loginModules + remoteModules + httpClientModule)
        }.koin
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun instancesAreListedAsTheLoginLibraryFiltersThem() = runBlocking {
        // Three instances: enabled and open, enabled but closed, and open but with auth disabled.
        server.post("/api/instances", instance("http://open.test", enabled = true, open = true))
        server.post("/api/instances", instance("http://closed.test", enabled = true, open = false))
        server.post("/api/instances", instance("http://no-auth.test", enabled = false, open = true))

        // first() takes the first emission of the instance list.
        val instances = koin.get<LoginApi>().observeInstances().first().getOrThrow()

        // Of the three posted, only the enabled and open one is listed, after the server's own
        // URL.
        assertEquals(listOf(server.baseUrl, "http://open.test"), instances.map { it.url })
        // The platform language's name is taken; only the default instance (this server) is in use.
        assertEquals("Open (en)", instances[1].name)
        assertEquals(listOf(true, false), instances.map { it.isInUse })
    }

    @Test
    fun aTokenReadsTheUserAndA401ClearsIt() = runBlocking {
        // Each call opens /account as a new visitor, so the account and its name belong to this
        // test alone.
        val (name, token) = server.newAccountToken()
        val loginApi = koin.get<LoginApi>()
        loginApi.setToken(token)

        // Compared with the name shown on the account page.
        assertEquals(name, userOrNull()?.name)

        // A token the server never issued.
        loginApi.setToken("never-issued")
        // The request fails, and after it LoginApi holds no token and reports DISCONNECTED.
        assertTrue(koin.get<AccountWebService>().getUser().isFailure)
        assertNull(loginApi.getToken())
        assertEquals(LoginStatus.DISCONNECTED, loginApi.observeLoginStatus().first())
    }

    @Test
    fun anUploadedFileIsListedBackAsACollectionItem() = runBlocking {
        val user = logIn()
        val service = koin.get<UserInstanceGeoVisioCollectionWebService>()
        val uploadSet = service.createUploadSet(GeoVisioUploadSetInputDto("Walk", 1)).getOrThrow()
        // Both uploads below use this same input.
        val photo = GeoVisoUploadSetPhotoInputDto(uploadSet.id, 1)

        service.uploadPhoto(jpeg(48.85, 2.29), photo).getOrThrow()
        // Sent again: the server answers 409, which counts as sent.
        service.uploadPhoto(jpeg(48.85, 2.29), photo).getOrThrow()
        // Completed after both sends.
        service.completeUploadSet(uploadSet.id).getOrThrow()

        // The listing holds exactly the created upload set, equal to the DTO that was returned.
        assertEquals(listOf(uploadSet), service.getUploadSets().getOrThrow().uploadSets)
        // single() requires exactly one child link, so the duplicate send made no second sequence.
        val sequence = service.getCatalogPaging(user, 10, null).getOrThrow().links!!
            .filterIsInstance<GeoVisioLinkDto.Child>().single()
        // The sequence carries the upload set's id and counts one item, although the photo was
        // sent twice.
        assertEquals(uploadSet.id to 1, sequence.id to sequence.statsItems.count)
        val item = service.getCollectionItemsPaging(uploadSet.id, 20, null).getOrThrow().features.single()
        // GeoJSON order is longitude, then latitude: [0] is 2.29 and [1] is 48.85, each within
        // 1e-4 degrees.
        assertEquals(2.29, item.geometry.coordinates[0], 1e-4)
        assertEquals(48.85, item.geometry.coordinates[1], 1e-4)
    }

    @Test
    fun errorBodiesBecomeTheirExceptions() = runBlocking {
        logIn()
        val service = koin.get<UserInstanceGeoVisioCollectionWebService>()
        val uploadSet = service.createUploadSet(GeoVisioUploadSetInputDto("Broken", 1)).getOrThrow()

        // Bytes that are not an image. The cast fails the test if the call succeeded or failed
        // with another exception type.
        val uploadError = service.uploadPhoto("not a picture".encodeToByteArray(), GeoVisoUploadSetPhotoInputDto(uploadSet.id, 1))
            .exceptionOrNull() as UploadPhotoException
        assertEquals("the file is not a JPEG picture", uploadError.error.details.error)

        // An annotation on a picture id that does not exist must fail with status 404.
        val annotationError = service.createAnnotation(
            "no-such-picture",
            GeoVisioAnnotationInputDto(listOf(0, 0, 10, 10), listOf(GeoVisioSemanticTagDto("osm:node", "1"))),
        ).exceptionOrNull() as PanoramaxAnnotationException
        assertEquals(404, annotationError.status)
    }

    @Test
    fun osmElementsAreReadInABox() = runBlocking {
        // Node 1 at 45, 5 carries a bench tag; node 2 at 46, 6 has no tags.
        server.osm.load(
            """{"elements":[{"type":"node","id":1,"version":2,"lat":45.0,"lon":5.0,"tags":{"amenity":"bench"}},
                {"type":"node","id":2,"version":1,"lat":46.0,"lon":6.0}]}""",
        )
        val osm = koin.get<OsmWebService>()

        // A 0.2° box around 45, 5 holds node 1 only; node 2 lies outside it.
        val inBox = osm.getMap(44.9, 4.9, 45.1, 5.1).getOrThrow().elements
        assertEquals(listOf("node" to 1L), inBox.map { it.type to it.id })
        assertEquals(mapOf("amenity" to "bench"), inBox.single().tags)
        // getElement reads node 2 directly, and its latitude must match exactly.
        assertEquals(46.0, osm.getElement("node", 2).getOrThrow().lat!!, 0.0)
    }

    @Test
    fun aPkceTokenExchangeLetsAChangesetThroughTheRelay() = runBlocking {
        // Node 7 at version 1, tagged as a bakery.
        server.osm.load("""{"elements":[{"type":"node","id":7,"version":1,"lat":1.0,"lon":1.0,"tags":{"shop":"bakery"}}]}""")
        val vibrisse = koin.get<VibrisseWebService>()
        // The same verifier yields the challenge in authorize() and is then sent in the exchange.
        val verifier = "a-verifier-of-enough-length-0123456789-abcdefghijk"

        // The code is only good with the verifier of its challenge.
        val refused = vibrisse.exchangeCode(CLIENT_ID, server.authorize(verifier), "another-verifier", REDIRECT_URI)
        assertTrue(refused.exceptionOrNull() is VibrisseUnauthorizedException)
        // A fresh code is fetched for this exchange instead of reusing the one sent with the wrong
        // verifier.
        val tokens = vibrisse.exchangeCode(CLIENT_ID, server.authorize(verifier), verifier, REDIRECT_URI).getOrThrow()

        // The relay sends the method and OSM API path with the access token. The create call's
        // body is the new changeset's id as text, hence toLong().
        val changesetId = vibrisse.relay(tokens.accessToken, "PUT", "changeset/create", OsmXml.changeset(mapOf("comment" to "link")))
            .getOrThrow().body.toLong()
        val node = koin.get<OsmWebService>().getElement("node", 7).getOrThrow()
        // The new tag is added to the existing ones, and the copy keeps version 1 for the modify
        // upload.
        val tagged = node.copy(tags = node.tags!! + ("panoramax" to "photo-1"))
        val upload = vibrisse.relay(tokens.accessToken, "POST", "changeset/$changesetId/upload", OsmXml.osmChangeModify(changesetId, "test", listOf(tagged)))
        assertEquals(200, upload.getOrThrow().status)
        // Closing sends no body.
        assertEquals(200, vibrisse.relay(tokens.accessToken, "PUT", "changeset/$changesetId/close", null).getOrThrow().status)

        val stored = koin.get<OsmWebService>().getElement("node", 7).getOrThrow()
        // The stored node went from version 1 to 2 and carries the new tag.
        assertEquals(2L to "photo-1", stored.version to stored.tags!!["panoramax"])
        // An access token that was never issued is refused by the relay as well.
        assertTrue(vibrisse.relay("never-issued", "GET", "node/7.json", null).exceptionOrNull() is VibrisseUnauthorizedException)
    }

    /** Reads users/me once the user-instance client is built (ClientProvider builds it in the background). */
    private suspend fun userOrNull() =
        (1..50).firstNotNullOfOrNull { koin.get<AccountWebService>().getUser().getOrNull() ?: run { delay(100); null } }

    /** Stores a token of a new account and answers that account's id. */
    private suspend fun logIn(): String {
        // The second element of the pair is the token.
        koin.get<LoginApi>().setToken(server.newAccountToken().second)
        // !! fails the test if the user could not be read within the 50 tries.
        return userOrNull()!!.id
    }

    /**
     * Only url, auth enabled and registration open vary. The "en" label "Open (en)" is the name
     * the instance test expects.
     */
    private fun instance(url: String, enabled: Boolean, open: Boolean) =
        """{"url":"$url","configuration":{"logo":"$url/logo.png","name":{"label":null,"langs":{"en":"Open (en)","fr":"Ouverte"}},
           "geo_coverage":{"label":"Here"},"auth":{"enabled":$enabled,"registration_is_open":$open},"license":{"id":"CC0"}}}"""

    /** A small JPEG located at [latitude], [longitude] in its EXIF, as the camera writes it. */
    private fun jpeg(latitude: Double, longitude: Double): ByteArray {
        // A blank 16×8 RGB image encoded as JPEG by ImageIO.
        val bytes = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        // Kim.update returns new bytes with the GPS position written into the EXIF.
        return Kim.update(bytes.toByteArray(), MetadataUpdate.GpsCoordinates(GpsCoordinates(latitude, longitude)))
    }

    private companion object {
        /**
         * Client id and redirect URI used by both authorize() and the code exchange, which must
         * match.
         */
        const val CLIENT_ID = "baba-bliss"
        const val REDIRECT_URI = "baba-bliss://vibrisse-callback"

        /**
         * Created with the companion, on its first use, and shared by every test in the class.
         */
        val server = LocalServer.start().apply { pointAppHere() }

        /**
         * Opening the connection sends nothing until a response is asked for.
         */
        fun LocalServer.connect(path: String) =
            URI("$baseUrl$path").toURL().openConnection() as HttpURLConnection

        fun LocalServer.post(path: String, json: String) = connect(path).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write(json.encodeToByteArray()) }
            // Reading responseCode sends the request and waits for the answer.
            responseCode
        }

        /** Opens the account page as a new visitor: its account name and the token it shows. */
        fun LocalServer.newAccountToken(): Pair<String, String> {
            // No cookie or token is sent, so the server sees a new visitor.
            val page = connect("/account").inputStream.readBytes().decodeToString()
            // The name is taken from the first <h1> and the token from the element with
            // id="token". !! throws if either is absent.
            return Regex("<h1>(.*)</h1>").find(page)!!.groupValues[1] to Regex("id=\"token\">([^<]+)<").find(page)!!.groupValues[1]
        }

        /** Goes through the broker's authorize step with the S256 challenge of [verifier]; answers the code. */
        fun LocalServer.authorize(verifier: String): String {
            // The S256 challenge is SHA-256 of the verifier's bytes, base64url-encoded without
            // padding.
            val challenge = Base64.getUrlEncoder().withoutPadding()
                .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.encodeToByteArray()))
            val location = connect(
                "/authorize?response_type=code&client_id=$CLIENT_ID&redirect_uri=$REDIRECT_URI&scope=osm_write" +
                    "&state=s1&code_challenge=$challenge&code_challenge_method=S256",
            ).apply { instanceFollowRedirects = false }.getHeaderField("Location")
            // Redirects are not followed, so the Location header can be read. The code is the
            // query value after "code=", up to the next '&'.
            return location.substringAfter("code=").substringBefore('&')
        }
    }
}
