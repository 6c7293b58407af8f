/*
 * Immutable data class pairing SelectRecuseId with the ModelTypeStr label and the ModelType
 * number.
 */
package app.manual.detection

data class  ManualDetectionModelItem(val SelectRecuseId: Int, val ModelTypeStr:String,val ModelType:Int)
