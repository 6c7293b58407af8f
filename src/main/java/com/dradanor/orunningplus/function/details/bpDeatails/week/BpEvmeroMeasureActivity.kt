package com.dradanor.orunningplus.function.details.bpDeatails.week

/**
 * Blood pressure measured on an Evmero watch, opened from the BP detail pages' measure button: the
 * same blood pressure page of the manual-measurement screen; EvmeroManager posts the watch's live
 * readings and the end of the measurement.
 */
class BpEvmeroMeasureActivity : BpMeasureActivity()
