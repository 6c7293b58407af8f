#!/usr/bin/env python3
"""Placeholder art for the new dial designer's pages (dials3): one small solid PNG per name the
code references, coloured by kind so states and kinds tell apart. Run from the worktree root."""
import os, struct, zlib

OUT = "src/main/res/mipmap-xxhdpi"


def png(path, w, h, rgba):
    raw = b"".join(b"\0" + bytes(rgba) * w for _ in range(h))
    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    data = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))
    with open(path, "wb") as f:
        f.write(data)


ELEMENTS = ["wallpaper", "scale", "pointer", "number", "date", "step", "hr", "distance",
            "calories", "weather", "bat", "week", "text"]
SWATCHES = {"no": (255, 255, 255, 255), "black": (0, 0, 0, 255), "red": (229, 57, 53, 255),
            "blue": (30, 136, 229, 255), "gree": (67, 160, 71, 255), "magenta": (216, 27, 96, 255),
            "yellow": (253, 216, 53, 255), "navyblue": (26, 35, 126, 255)}

art = {}
for e in ELEMENTS:
    art["dial_design_%s" % e] = (24, 24, (0, 150, 136, 255))            # chosen element: teal
    art["dial_design_%s_default" % e] = (24, 24, (158, 158, 158, 255))  # not chosen: grey
for n, c in SWATCHES.items():
    art["dial_design_color_%s" % n] = (24, 24, c)
art["dial_design_color_select"] = (24, 24, (255, 152, 0, 255))          # chosen frame: orange
for suffix in ["", "_172_320", "_410_502"]:
    art["dial_design_scale_item_bg" + suffix] = (24, 24, (224, 224, 224, 255))
    art["dial_design_scale_item_select" + suffix] = (24, 24, (255, 152, 0, 255))
art["dial_design_round_scale_item_bg"] = (24, 24, (224, 224, 224, 255))
art["dial_design_round_scale_item_select"] = (24, 24, (255, 152, 0, 255))
for i in range(1, 7):
    art["dial_design_pointer_%d" % i] = (24, 24, (55, 71, 79, 255))
    for pre, suffix in [("dial_design_pointer_", ""), ("dial_design_pointer_", "_172_320"),
                        ("dial_design_pointer_", "_228"), ("dial_design_round_pointer_", "")]:
        art["%shour%d%s" % (pre, i, suffix)] = (6, 40, (33, 33, 33, 255))     # hour hand: dark
        art["%ssecond%d%s" % (pre, i, suffix)] = (4, 48, (229, 57, 53, 255))  # second hand: red
for i in range(0, 6):                          # scale styles: see-through slate over the wallpaper
    art["dial_design_scale_type1_%d" % i] = (24, 24, (96, 125, 139, 96))
    art["dial_design_scale_type1_%d_172_320" % i] = (24, 24, (96, 125, 139, 96))
    art["dial_design_scale_type%d_0_410_502" % (i + 1)] = (24, 24, (96, 125, 139, 96))

if __name__ == "__main__":
    os.makedirs(OUT, exist_ok=True)
    made = 0
    for name, (w, h, c) in sorted(art.items()):
        exists = any(os.path.exists(os.path.join(d, name + ".png"))
                     for d in ("src/main/res/mipmap", "src/main/res/mipmap-xhdpi", OUT))
        if not exists:
            png(os.path.join(OUT, name + ".png"), w, h, c)
            made += 1
    print("made", made)
