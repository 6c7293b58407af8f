// Stand-in for Health Connect's read and insert responses.
package androidx.health.connect.client.response

import androidx.health.connect.client.records.Record

class ReadRecordsResponse<T : Record>(val records: List<T>)

class InsertRecordsResponse(recordIdsList: List<String>)
