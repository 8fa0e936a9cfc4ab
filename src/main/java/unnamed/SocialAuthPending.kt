package unnamed

import com.facebook.react.bridge.Promise
import com.quabelia.yiling910.QuabeliaSocialAuthModule

// A social sign-in waiting for its provider's answer; expectedState is the state sent with the request.
class SocialAuthPending(
  val owner: QuabeliaSocialAuthModule,
  val operationId: String,
  val provider: String,
  val expectedState: String,
  val promise: Promise
)
