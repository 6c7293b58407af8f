// Stand-in for androidx.health.connect.client.HealthConnectClient (Health Connect client, not
// served here): an in-process record store per app; the provider counts as available when the
// Health Connect app is installed on the device.
package androidx.health.connect.client

import android.content.Context
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.metadata.DataOrigin
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.InsertRecordsResponse
import androidx.health.connect.client.response.ReadRecordsResponse

interface HealthConnectClient {
    val permissionController: PermissionController

    suspend fun insertRecords(records: List<Record>): InsertRecordsResponse

    suspend fun updateRecords(records: List<Record>)

    suspend fun <T : Record> readRecords(request: ReadRecordsRequest<T>): ReadRecordsResponse<T>

    companion object {
        const val DEFAULT_PROVIDER_PACKAGE_NAME = "com.google.android.apps.healthdata"

        private val clients = HashMap<String, HealthConnectClient>()

        fun isProviderAvailable(context: Context): Boolean = try {
            context.packageManager.getPackageInfo(DEFAULT_PROVIDER_PACKAGE_NAME, 0)
            true
        } catch (e: Exception) {
            false
        }

        @JvmStatic
        fun getOrCreate(context: Context): HealthConnectClient {
            if (!isProviderAvailable(context)) {
                throw IllegalStateException("Service not available")
            }
            return synchronized(clients) { clients.getOrPut(context.packageName) { StoreClient(context.packageName) } }
        }
    }
}

private class StoreClient(private val packageName: String) : HealthConnectClient {
    private val records = ArrayList<Record>()
    private var nextId = 1

    override val permissionController = object : PermissionController {
        override suspend fun getGrantedPermissions(): Set<String> = PermissionController.granted.toSet()
    }

    @Synchronized
    override suspend fun insertRecords(records: List<Record>): InsertRecordsResponse {
        val ids = records.map { record ->
            val id = (nextId++).toString()
            record.metadata = Metadata(id, DataOrigin(packageName))
            this.records.add(record)
            id
        }
        return InsertRecordsResponse(ids)
    }

    @Synchronized
    override suspend fun updateRecords(records: List<Record>) {
        for (record in records) {
            val index = this.records.indexOfFirst { it.metadata.id == record.metadata.id }
            require(index >= 0) { "No record with id ${record.metadata.id}" }
            this.records[index] = record
        }
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    override suspend fun <T : Record> readRecords(request: ReadRecordsRequest<T>): ReadRecordsResponse<T> {
        val found = records.filter { request.recordType.isInstance(it) && request.timeRangeFilter.contains(it) }
        return ReadRecordsResponse(found as List<T>)
    }
}
