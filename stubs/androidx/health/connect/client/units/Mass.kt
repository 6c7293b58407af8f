// Stand-in for the Health Connect client's units.Mass (not served): a mass given in kilograms.
package androidx.health.connect.client.units

class Mass private constructor(inKilograms: Double) {
    companion object {
        fun kilograms(value: Double): Mass = Mass(value)
    }
}
