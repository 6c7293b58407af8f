package com.dradanor.orunningplus.fitCloud

/** The dial server offers no custom dial for this FitCloud band (an error code or no styles). */
class UnSupportCustomException : Exception("custom dial not supported")
