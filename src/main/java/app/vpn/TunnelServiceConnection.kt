package app.vpn

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Process
import android.util.Log
import connection.ConnectionState
import kotlinx.coroutines.launch
import tunnel.TunnelConfig
import tunnel.TunnelError
import tunnel.TunnelService
import tunnel.TunnelServiceStub

class TunnelServiceConnection(
    val config: TunnelConfig,
    val manager: VpnManager
) : ServiceConnection {

  override fun onServiceConnected(name: ComponentName, binder: IBinder) {
    // Use the service object directly when bound in-process, otherwise wrap the binder
    val localInterface = binder.queryLocalInterface("org.outline.IVpnTunnelService")
    val tunnelService: TunnelService =
        if (localInterface is TunnelService) {
          localInterface
        } else {
          TunnelServiceStub().also { it.remote = binder }
        }
    val result =
        try {
          tunnelService.startTunnel(config)
        } catch (e: Exception) {
          e.printStackTrace()
          TunnelError(e.toString())
        }

    // The service is stored on both the success and the failure path.
    manager.tunnelService = tunnelService

    // Only a null result starts traffic polling; a non-null result is logged with its reason and
    // leaves no job running.
    if (result == null) {
      manager.listener?.setState(ConnectionState.CONNECTED)
      val uid = Process.myUid()
      // Any previous polling job is cancelled first so two pollers never publish at once.
      manager.job?.cancel(null)
      manager.job =
          manager.scope.launch {
            with(TrafficPollingJob(uid, manager)) { poll() }
          }
    } else {
      val errorMessage = "Cannot start VPN: ${result.reason}"
      Log.e("TunnelApp", errorMessage)

      manager.listener?.setState(ConnectionState.DISCONNECTED)

      manager.job?.cancel(null)
      manager.job = null
    }

    r0.c_2.log("startTunnel() returned $result")
  }

  override fun onServiceDisconnected(name: ComponentName) {
    r0.c_2.log("onServiceDisconnected")

    manager.listener?.setState(ConnectionState.DISCONNECTED)

    manager.job?.cancel(null)
    manager.job = null
  }
}
