/*
 * A settings request, where onReturn attaches an Action and returns the request for chaining, and
 * start launches it.
 */
package tv.athena.util.permissions.setting

import tv.athena.util.permissions.helper.Action

interface ISettingRequest {
  fun start()
  fun onReturn(action: Action<Unit>): ISettingRequest
}
