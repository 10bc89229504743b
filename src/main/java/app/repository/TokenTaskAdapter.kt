package app.repository

import app.tasks.TaskToken
import app.tasks.TokenListener
import app.telemetry.PermissionRequestLauncher

class TokenTaskAdapter : PermissionRequestLauncher() {
    // The argument is ignored; a fresh token is handed out every time.
    override fun requestToken(result: TokenListener): TaskToken {
        // Tokens are not cached, so two calls never share one token.
        return TaskToken()
    }
}
