/*
 * Subclasses the Getui SDK PushService without adding any behavior.
 */
package com.quabelia.yiling910

import com.igexin.sdk.PushService

class QuabeliaGetuiPushService : PushService()
