// Stand-in for Health Connect's record Metadata and DataOrigin (who wrote a record, its id).
package androidx.health.connect.client.records.metadata

class DataOrigin(val packageName: String)

class Metadata(val id: String = "", val dataOrigin: DataOrigin = DataOrigin(""))
