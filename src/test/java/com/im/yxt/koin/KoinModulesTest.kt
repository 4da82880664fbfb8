/*
 * Starts the app and registers and logs in a new user, then checks two things in Koin. Every
 * registered definition must resolve. The auth repository must return the logged-in user's profile
 * until DataCenter.loginInfo is cleared, after which the same call must fail with
 * AppError.Unauthorized.
 */
package com.im.yxt.koin

import com.im.yxt.common.network.base.result.AppError
import com.im.yxt.datacenter.DataCenter
import com.im.yxt.repo.auth.IAuthRepository
import com.im.yxt.testing.TestApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** Job 8: Koin builds what AppStartup registers; requests after login carry the token. */
@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionBuildsForTheLoggedInUser() {
        TestApp.start()
        val uid = TestApp.registerAndLogin("koin1", "13900000001").userId
        val koin = GlobalContext.get()
        // Instances are mapped to their bean definitions and deduplicated, since one definition
        // can sit under several keys. Each definition is resolved by primary type and qualifier
        // with the user id as a parameter, and any exception becomes a "Type: error" line.
        val failed = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().mapNotNull { d ->
            runCatching { koin.get<Any>(d.primaryType, d.qualifier) { parametersOf(uid) } }
                .exceptionOrNull()?.let { "${d.primaryType.simpleName}: $it" }
        }
        // Comparing against an empty list makes a failure print every definition that did not
        // build.
        assertEquals(emptyList<String>(), failed)
    }

    @Test
    fun requestsCarryTheLoginToken() = runBlocking {
        TestApp.start()
        val login = TestApp.registerAndLogin("koin2", "13900000002")
        val auth = TestApp.koin<IAuthRepository>()
        assertEquals(login.userId, auth.getPersonInfoSelfFlow().first()!!.id.toString())
        // Clearing the login info takes the token away, so the same request must now end in
        // Unauthorized instead of a result.
        DataCenter.loginInfo = null
        assertTrue(runCatching { auth.getPersonInfoSelfFlow().first() }.exceptionOrNull() is AppError.Unauthorized)
    }
}
