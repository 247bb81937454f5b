#!/usr/bin/env python3
"""Stand-in for the app's phoneme model (facebook/wav2vec2-lv-60-espeak-cv-ft as ONNX): a tiny ONNX
graph of plain ops, made with onnx.helper only, which the app runs through ONNX Runtime like the
real model (ScoringSession / ClipScoringTask).

  input  "input_values" float32 [1, samples]  16 kHz mono, any length (dynamic, fed unpadded)
  output "logits"       float32 [1, frames, vocab], one frame per 320 samples (20 ms, as wav2vec2)

Each frame's log-energy e and zero-crossing rate z go through a fixed MatMul: every token has a
preferred (e, z), so loud voiced frames favour vowels, noisy ones fricatives, quiet ones
stops/nasals, and silence the CTC blank "<pad>".

Usage: make_model.py OUT_DIR. Writes into OUT_DIR:
  model.onnx    the package file (the app installs it under manifest.packageName)
  vocab.json    {"<token>": id} as wav2vec2's vocab.json (the app reads it as metadataJson)
  meta.json     what a model manifest needs to say about it (id, names, rate, window, sizes)
  phonology/version.txt, phonology/overlays.json   phonology tables as the native core reads them
"""
import json
import os
import sys

try:
    import onnx
    from onnx import TensorProto, helper
except ImportError:  # Debian's python3-onnx lives with /usr/bin/python3, not with other pythons
    if os.path.exists("/usr/bin/python3") and os.path.realpath(sys.executable) != os.path.realpath("/usr/bin/python3"):
        os.execv("/usr/bin/python3", ["/usr/bin/python3"] + sys.argv)
    raise

MODEL_ID = "facebook/wav2vec2-lv-60-espeak-cv-ft"
HOP = 320
SPECIALS = ["<pad>", "<s>", "</s>", "<unk>"]
# token: (preferred log-energy, preferred zero-crossing rate)
PHONEMES = {
    "ɑ": (-3.0, 0.03), "æ": (-3.2, 0.05), "a": (-3.1, 0.04), "ɔ": (-3.4, 0.03), "ɒ": (-3.3, 0.03),
    "ʌ": (-3.6, 0.04), "ɛ": (-3.8, 0.06), "e": (-3.9, 0.07), "ɜ": (-4.0, 0.05), "ə": (-4.8, 0.05),
    "ɚ": (-4.4, 0.04), "ɪ": (-4.2, 0.08), "i": (-4.0, 0.10), "ʊ": (-4.4, 0.04), "u": (-4.2, 0.03),
    "eɪ": (-3.5, 0.07), "aɪ": (-3.2, 0.05), "ɔɪ": (-3.5, 0.04), "aʊ": (-3.3, 0.04), "oʊ": (-3.7, 0.03),
    "əʊ": (-3.9, 0.04), "ɪə": (-4.1, 0.07), "eə": (-3.8, 0.06), "ʊə": (-4.3, 0.04),
    "m": (-6.0, 0.03), "n": (-6.0, 0.06), "ŋ": (-6.2, 0.04), "l": (-5.4, 0.05), "ɹ": (-5.2, 0.04),
    "ɾ": (-5.8, 0.08), "j": (-5.0, 0.10), "w": (-5.2, 0.03),
    "b": (-7.0, 0.10), "d": (-7.0, 0.15), "ɡ": (-7.0, 0.12), "p": (-8.0, 0.25), "t": (-8.0, 0.35),
    "k": (-8.0, 0.30), "tʃ": (-7.5, 0.45), "dʒ": (-7.0, 0.35),
    "v": (-6.8, 0.30), "ð": (-6.8, 0.25), "z": (-6.8, 0.45), "ʒ": (-6.8, 0.40),
    "f": (-8.5, 0.50), "θ": (-8.5, 0.45), "s": (-7.8, 0.65), "ʃ": (-7.8, 0.55), "h": (-9.0, 0.40),
}
OVERLAYS = {
    "dialects": {
        "en-GB": {"oʊ": ["əʊ"], "ɑ": ["ɒ"], "ɚ": ["ə"], "ɹ": ["ə"], "æ": ["a"]},
        "en-US": {"əʊ": ["oʊ"], "ɒ": ["ɑ"], "ə": ["ɚ"], "t": ["ɾ"]},
        "en-AU": {"eɪ": ["aɪ"], "oʊ": ["əʊ"], "ɚ": ["ə"]},
    },
    "l1": {
        "es": {"v": ["b"], "b": ["v"], "ɪ": ["i"], "z": ["s"], "ʃ": ["tʃ"], "ð": ["d"], "θ": ["s"]},
        "zh": {"θ": ["s"], "ð": ["d", "z"], "v": ["w"], "ɹ": ["l"], "n": ["l"]},
        "de": {"w": ["v"], "θ": ["s"], "ð": ["z", "d"], "æ": ["ɛ"]},
        "fr": {"h": ["ə"], "θ": ["s"], "ð": ["z"], "ɪ": ["i"]},
        "ja": {"ɹ": ["l", "ɾ"], "l": ["ɹ", "ɾ"], "v": ["b"], "θ": ["s"]},
    },
}


def weights(tokens):
    """W [5, V] for features [e*e, e, z*z, z, 1]: logit = -((e-mu)^2/2se^2 + (z-zeta)^2/2sz^2), scaled."""
    scale, rows = 2.0, [[], [], [], [], []]
    for tok in tokens:
        if tok == "<pad>":  # silence: low energy, any zero-crossing rate
            mu, se, zeta, sz = -15.0, 2.5, None, None
        elif tok in PHONEMES:
            (mu, zeta), se, sz = PHONEMES[tok], 1.0, 0.1
        else:
            col = [0.0, 0.0, 0.0, 0.0, -30.0]
            for r, v in zip(rows, col):
                r.append(v)
            continue
        col = [-1 / (2 * se * se), mu / (se * se), 0.0, 0.0, -mu * mu / (2 * se * se)]
        if zeta is not None:
            col[2], col[3] = -1 / (2 * sz * sz), zeta / (sz * sz)
            col[4] -= zeta * zeta / (2 * sz * sz)
        for r, v in zip(rows, col):
            r.append(v * scale)
    return [v for r in rows for v in r]


def build(tokens):
    V = len(tokens)
    i64 = lambda name, vals: helper.make_tensor(name, TensorProto.INT64, [len(vals)], vals)
    f32 = lambda name, dims, vals: helper.make_tensor(name, TensorProto.FLOAT, dims, vals)
    inits = [
        i64("one_idx", [1]), i64("hop", [HOP]), i64("zero", [0]), i64("axis1", [1]), i64("axis2", [2]),
        i64("frame_shape", [1, -1, HOP]), i64("hop_minus1", [HOP - 1]),
        f32("eps", [], [1e-8]), f32("fzero", [], [0.0]), f32("fone", [], [1.0]),
        f32("W", [5, V], weights(tokens)),
    ]
    node = helper.make_node
    nodes = [
        # frames: drop the tail that does not fill a frame, then [1, frames, 320]
        node("Shape", ["input_values"], ["shape"]),
        node("Gather", ["shape", "one_idx"], ["n"], axis=0),
        node("Div", ["n", "hop"], ["frames"]),
        node("Mul", ["frames", "hop"], ["used"]),
        node("Slice", ["input_values", "zero", "used", "axis1"], ["trimmed"]),
        node("Reshape", ["trimmed", "frame_shape"], ["framed"]),
        # log-energy per frame
        node("Mul", ["framed", "framed"], ["sq"]),
        node("ReduceMean", ["sq"], ["ms"], axes=[2], keepdims=1),
        node("Add", ["ms", "eps"], ["ms_eps"]),
        node("Log", ["ms_eps"], ["e"]),
        # zero-crossing rate per frame
        node("Slice", ["framed", "one_idx", "hop", "axis2"], ["later"]),
        node("Slice", ["framed", "zero", "hop_minus1", "axis2"], ["earlier"]),
        node("Mul", ["later", "earlier"], ["prod"]),
        node("Less", ["prod", "fzero"], ["crossed"]),
        node("Cast", ["crossed"], ["crossed_f"], to=TensorProto.FLOAT),
        node("ReduceMean", ["crossed_f"], ["z"], axes=[2], keepdims=1),
        # features [e^2, e, z^2, z, 1] -> logits
        node("Mul", ["e", "e"], ["e2"]),
        node("Mul", ["z", "z"], ["z2"]),
        node("Mul", ["e", "fzero"], ["e0"]),
        node("Add", ["e0", "fone"], ["ones"]),
        node("Concat", ["e2", "e", "z2", "z", "ones"], ["features"], axis=2),
        node("MatMul", ["features", "W"], ["logits"]),
    ]
    graph = helper.make_graph(
        nodes, "phoneme_stand_in",
        [helper.make_tensor_value_info("input_values", TensorProto.FLOAT, [1, "samples"])],
        [helper.make_tensor_value_info("logits", TensorProto.FLOAT, [1, "frames", V])],
        inits)
    model = helper.make_model(graph, producer_name="syrovio-stubs", opset_imports=[helper.make_opsetid("", 13)])
    model.ir_version = 7
    onnx.checker.check_model(model)
    return model


def main():
    if len(sys.argv) != 2:
        sys.exit("usage: make_model.py OUT_DIR")
    out = sys.argv[1]
    os.makedirs(os.path.join(out, "phonology"), exist_ok=True)
    tokens = SPECIALS + list(PHONEMES)
    onnx.save(build(tokens), os.path.join(out, "model.onnx"))

    def write(name, obj):
        with open(os.path.join(out, name), "w", encoding="utf-8") as f:
            json.dump(obj, f, ensure_ascii=False, indent=1)
            f.write("\n")

    write("vocab.json", {tok: i for i, tok in enumerate(tokens)})
    write("meta.json", {
        "model_id": MODEL_ID, "version": "1", "weights": "int8mix", "package_name": "model.onnx",
        "input_name": "input_values", "output_name": "logits", "sample_rate": 16000, "frame_ms": 20,
        "max_seconds": 30.0, "window_seconds": 30.0, "normalize": False, "vocab_size": len(tokens),
        "blank": "<pad>",
    })
    with open(os.path.join(out, "phonology", "version.txt"), "w") as f:
        f.write("1\n")
    write(os.path.join("phonology", "overlays.json"), OVERLAYS)


if __name__ == "__main__":
    main()
