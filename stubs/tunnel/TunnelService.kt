// Stand-in for the Outline client's IVpnTunnelService AIDL interface and its binder proxy (not
// served on Maven Central). In-process callers get the service itself through queryLocalInterface;
// TunnelServiceStub carries the same calls over a remote binder.
package tunnel

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

interface TunnelService : IInterface {
    /** Starts the tunnel; null when it runs, else why not. */
    fun startTunnel(config: TunnelConfig): TunnelError?

    fun stopTunnel(tunnelId: String): Int

    fun isTunnelActive(tunnelId: String): Boolean

    companion object {
        const val DESCRIPTOR = "org.outline.IVpnTunnelService"
        const val START = IBinder.FIRST_CALL_TRANSACTION
        const val STOP = IBinder.FIRST_CALL_TRANSACTION + 1
        const val ACTIVE = IBinder.FIRST_CALL_TRANSACTION + 2
    }
}

/** The service side: unpacks each call and runs it on [service]. */
class TunnelServiceBinder(private val service: TunnelService) : Binder() {
    init {
        attachInterface(service, TunnelService.DESCRIPTOR)
    }

    /**
     * Unlike aidl-generated code, replies here carry no exception header. Generated code writes
     * writeNoException before the results, and its proxy calls readException before reading them.
     */
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        data.enforceInterface(TunnelService.DESCRIPTOR)
        when (code) {
            TunnelService.START -> reply?.writeString(service.startTunnel(TunnelConfig().apply {
                id = data.readString()
                name = data.readString()
                transportConfig = data.readString()
            })?.reason)
            TunnelService.STOP -> reply?.writeInt(service.stopTunnel(data.readString()!!))
            TunnelService.ACTIVE -> reply?.writeInt(if (service.isTunnelActive(data.readString()!!)) 1 else 0)
            else -> return super.onTransact(code, data, reply, flags)
        }
        return true
    }
}

/** The caller side over a remote binder. */
class TunnelServiceStub : TunnelService {
    var remote: IBinder? = null

    override fun asBinder(): IBinder = remote!!

    private fun <T> call(code: Int, write: Parcel.() -> Unit, read: Parcel.() -> T): T {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(TunnelService.DESCRIPTOR)
            data.write()
            remote!!.transact(code, data, reply, 0)
            return reply.read()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    override fun startTunnel(config: TunnelConfig): TunnelError? = call(TunnelService.START, {
        writeString(config.id)
        writeString(config.name)
        writeString(config.transportConfig)
    }) { readString()?.let { TunnelError(it) } }

    override fun stopTunnel(tunnelId: String): Int = call(TunnelService.STOP, { writeString(tunnelId) }) { readInt() }

    override fun isTunnelActive(tunnelId: String): Boolean =
        call(TunnelService.ACTIVE, { writeString(tunnelId) }) { readInt() == 1 }
}
