package com.aldaria.client.layout;

public final class Sizes
{
    /**
     * Every constant is a shared, mutable Size, so writing to its public fields changes every
     * layout that uses that constant. Build a new Size instead of editing one in place.
     */
    public static final Size SIZE_1 = new Size(240, 320);
    public static final Size SIZE_2 = new Size(320, 205);
    public static final Size SIZE_3 = new Size(170, 24);
    public static final Size SIZE_4 = new Size(100, 34);
    public static final Size SIZE_5 = new Size(29, 25);
    public static final Size SIZE_6 = new Size(21, 19);
    public static final Size SIZE_7 = new Size(23, 21);
    public static final Size SIZE_8 = new Size(22, 21);
    public static final Size SIZE_9 = new Size(16, 17);
    public static final Size SIZE_10 = new Size(216, 201);
    public static final Size SIZE_11 = new Size(216, 33);
    public static final Size SIZE_12 = new Size(216, 40);
    public static final Size SIZE_13 = new Size(300, 33);
    public static final Size SIZE_14 = new Size(120, 35);
    public static final Size SIZE_15 = new Size(130, 35);
    public static final Size SIZE_16 = new Size(200, 35);
    /**
     * Same value as SIZE_14, SIZE_172 and SIZE_235, but each is its own object, so changing one
     * leaves the others alone.
     */
    public static final Size SIZE_17 = new Size(120, 35);
    public static final Size SIZE_18 = new Size(210, 35);
    public static final Size SIZE_19 = new Size(230, 160);
    public static final Size SIZE_20 = new Size(136, 20);
    public static final Size SIZE_21 = new Size(230, 20);
    public static final Size SIZE_22 = new Size(190, 20);
    public static final Size SIZE_23 = new Size(193, 21);
    public static final Size SIZE_24 = new Size(82, 23);
    public static final Size SIZE_25 = new Size(120, 23);
    public static final Size SIZE_26 = new Size(200, 119);
    /**
     * Same value as SIZE_145 and SIZE_146, but each is its own object.
     */
    public static final Size SIZE_27 = new Size(224, 260);
    public static final Size SIZE_28 = new Size(90, 210);
    public static final Size SIZE_29 = new Size(82, 17);
    /**
     * Widths of SIZE_35 (135) and SIZE_37 (65) add up to 200, so the two fit side by side in a
     * 200-wide row.
     */
    public static final Size SIZE_30 = new Size(224, 30);
    public static final Size SIZE_31 = new Size(134, 19);
    public static final Size SIZE_32 = new Size(65, 19);
    public static final Size SIZE_33 = new Size(210, 192);
    public static final Size SIZE_34 = new Size(200, 22);
    public static final Size SIZE_35 = new Size(135, 118);
    public static final Size SIZE_36 = new Size(135, 123);
    public static final Size SIZE_37 = new Size(65, 118);
    public static final Size SIZE_38 = new Size(227, 260);
    public static final Size SIZE_39 = new Size(140, 17);
    public static final Size SIZE_40 = new Size(70, 17);
    public static final Size SIZE_41 = new Size(74, 17);
    public static final Size SIZE_42 = new Size(215, 17);
    /**
     * SIZE_43 (155) and SIZE_45 (100) share the height 205 of SIZE_2 and SIZE_44, so they line up
     * in one row.
     */
    public static final Size SIZE_43 = new Size(155, 205);
    public static final Size SIZE_44 = new Size(230, 205);
    public static final Size SIZE_45 = new Size(100, 205);
    public static final Size SIZE_46 = new Size(205, 70);
    public static final Size SIZE_47 = new Size(220, 130);
    public static final Size SIZE_48 = new Size(240, 272);
    public static final Size SIZE_49 = new Size(215, 207);
    public static final Size SIZE_50 = new Size(137, 33);
    public static final Size SIZE_51 = new Size(137, 94);
    public static final Size SIZE_52 = new Size(40, 20);
    public static final Size SIZE_53 = new Size(183, 25);
    public static final Size SIZE_54 = new Size(112, 25);
    public static final Size SIZE_55 = new Size(230, 120);
    public static final Size SIZE_56 = new Size(200, 100);
    public static final Size SIZE_57 = new Size(120, 100);
    public static final Size SIZE_58 = new Size(190, 100);
    public static final Size SIZE_59 = new Size(200, 40);
    public static final Size SIZE_60 = new Size(200, 50);
    public static final Size SIZE_61 = new Size(200, 33);
    public static final Size SIZE_62 = new Size(216, 137);
    public static final Size SIZE_63 = new Size(115, 35);
    public static final Size SIZE_64 = new Size(216, 133);
    public static final Size SIZE_65 = new Size(195, 35);
    public static final Size SIZE_66 = new Size(225, 195);
    public static final Size SIZE_67 = new Size(128, 25);
    public static final Size SIZE_68 = new Size(210, 30);
    public static final Size SIZE_69 = new Size(85, 22);
    public static final Size SIZE_70 = new Size(130, 102);
    public static final Size SIZE_71 = new Size(130, 104);
    public static final Size SIZE_72 = new Size(130, 124);
    /**
     * Same value as SIZE_110 (25 by 102), but a separate object.
     */
    public static final Size SIZE_73 = new Size(137, 124);
    public static final Size SIZE_74 = new Size(200, 30);
    public static final Size SIZE_75 = new Size(50, 25);
    public static final Size SIZE_76 = new Size(105, 23);
    public static final Size SIZE_77 = new Size(100, 102);
    public static final Size SIZE_78 = new Size(25, 102);
    public static final Size SIZE_79 = new Size(25, 122);
    public static final Size SIZE_80 = new Size(25, 80);
    public static final Size SIZE_81 = new Size(98, 24);
    public static final Size SIZE_82 = new Size(25, 75);
    public static final Size SIZE_83 = new Size(90, 75);
    public static final Size SIZE_84 = new Size(60, 75);
    public static final Size SIZE_85 = new Size(214, 245);
    public static final Size SIZE_86 = new Size(132, 189);
    public static final Size SIZE_87 = new Size(70, 189);
    public static final Size SIZE_88 = new Size(85, 188);
    public static final Size SIZE_89 = new Size(132, 19);
    public static final Size SIZE_90 = new Size(132, 35);
    public static final Size SIZE_91 = new Size(122, 35);
    public static final Size SIZE_92 = new Size(117, 35);
    public static final Size SIZE_93 = new Size(107, 35);
    public static final Size SIZE_94 = new Size(80, 19);
    public static final Size SIZE_95 = new Size(80, 35);
    /**
     * Same value as SIZE_32 (65 by 19), but a separate object.
     */
    public static final Size SIZE_96 = new Size(65, 19);
    public static final Size SIZE_97 = new Size(26, 19);
    public static final Size SIZE_98 = new Size(20, 15);
    /**
     * Same value as SIZE_170 and SIZE_226 (210 by 146), but separate objects.
     */
    public static final Size SIZE_99 = new Size(210, 146);
    public static final Size SIZE_100 = new Size(100, 85);
    public static final Size SIZE_101 = new Size(95, 35);
    public static final Size SIZE_102 = new Size(115, 35);
    public static final Size SIZE_103 = new Size(84, 85);
    public static final Size SIZE_104 = new Size(84, 24);
    public static final Size SIZE_105 = new Size(25, 85);
    public static final Size SIZE_106 = new Size(210, 164);
    public static final Size SIZE_107 = new Size(210, 33);
    public static final Size SIZE_108 = new Size(120, 102);
    public static final Size SIZE_109 = new Size(90, 102);
    public static final Size SIZE_110 = new Size(25, 102);
    public static final Size SIZE_111 = new Size(115, 24);
    /**
     * Same value as SIZE_20 (136 by 20), but a separate object.
     */
    public static final Size SIZE_112 = new Size(136, 20);
    public static final Size SIZE_113 = new Size(214, 260);
    public static final Size SIZE_114 = new Size(132, 207);
    public static final Size SIZE_115 = new Size(70, 207);
    public static final Size SIZE_116 = new Size(132, 18);
    public static final Size SIZE_117 = new Size(65, 18);
    public static final Size SIZE_118 = new Size(230, 260);
    public static final Size SIZE_119 = new Size(225, 265);
    public static final Size SIZE_120 = new Size(145, 204);
    public static final Size SIZE_121 = new Size(145, 190);
    public static final Size SIZE_122 = new Size(75, 204);
    public static final Size SIZE_123 = new Size(220, 22);
    public static final Size SIZE_124 = new Size(145, 18);
    public static final Size SIZE_125 = new Size(75, 18);
    public static final Size SIZE_126 = new Size(226, 202);
    public static final Size SIZE_127 = new Size(215, 35);
    public static final Size SIZE_128 = new Size(155, 123);
    public static final Size SIZE_129 = new Size(60, 123);
    public static final Size SIZE_130 = new Size(224, 262);
    public static final Size SIZE_131 = new Size(224, 32);
    public static final Size SIZE_132 = new Size(224, 24);
    public static final Size SIZE_133 = new Size(230, 110);
    public static final Size SIZE_134 = new Size(230, 69);
    public static final Size SIZE_135 = new Size(167, 35);
    public static final Size SIZE_136 = new Size(124, 35);
    public static final Size SIZE_137 = new Size(55, 110);
    public static final Size SIZE_138 = new Size(95, 69);
    public static final Size SIZE_139 = new Size(55, 30);
    public static final Size SIZE_140 = new Size(93, 33);
    public static final Size SIZE_141 = new Size(25, 110);
    public static final Size SIZE_142 = new Size(25, 83);
    public static final Size SIZE_143 = new Size(150, 130);
    public static final Size SIZE_144 = new Size(224, 26);
    public static final Size SIZE_145 = new Size(224, 260);
    public static final Size SIZE_146 = new Size(224, 260);
    public static final Size SIZE_147 = new Size(230, 74);
    public static final Size SIZE_148 = new Size(152, 24);
    public static final Size SIZE_149 = new Size(55, 64);
    public static final Size SIZE_150 = new Size(50, 24);
    public static final Size SIZE_151 = new Size(224, 15);
    public static final Size SIZE_152 = new Size(230, 48);
    public static final Size SIZE_153 = new Size(142, 24);
    public static final Size SIZE_154 = new Size(230, 50);
    public static final Size SIZE_155 = new Size(80, 24);
    /**
     * Widths of SIZE_163 (155) and SIZE_165 (64) add up to 219, slightly more than the 215 of
     * SIZE_161 and SIZE_162.
     */
    public static final Size SIZE_156 = new Size(216, 18);
    public static final Size SIZE_157 = new Size(23, 37);
    public static final Size SIZE_158 = new Size(216, 37);
    public static final Size SIZE_159 = new Size(226, 260);
    public static final Size SIZE_160 = new Size(226, 17);
    public static final Size SIZE_161 = new Size(215, 208);
    public static final Size SIZE_162 = new Size(215, 17);
    public static final Size SIZE_163 = new Size(155, 17);
    public static final Size SIZE_164 = new Size(64, 208);
    public static final Size SIZE_165 = new Size(64, 17);
    public static final Size SIZE_166 = new Size(193, 200);
    public static final Size SIZE_167 = new Size(175, 35);
    public static final Size SIZE_168 = new Size(193, 35);
    public static final Size SIZE_169 = new Size(195, 39);
    public static final Size SIZE_170 = new Size(210, 146);
    public static final Size SIZE_171 = new Size(210, 60);
    public static final Size SIZE_172 = new Size(120, 35);
    public static final Size SIZE_173 = new Size(250, 52);
    public static final Size SIZE_174 = new Size(250, 80);
    public static final Size SIZE_175 = new Size(85, 24);
    public static final Size SIZE_176 = new Size(85, 35);
    /**
     * Same value as SIZE_68 (210 by 30), but a separate object.
     */
    public static final Size SIZE_177 = new Size(210, 30);
    public static final Size SIZE_178 = new Size(229, 237);
    public static final Size SIZE_179 = new Size(229, 26);
    public static final Size SIZE_180 = new Size(132, 73);
    public static final Size SIZE_181 = new Size(132, 29);
    public static final Size SIZE_182 = new Size(132, 18);
    public static final Size SIZE_183 = new Size(88, 73);
    public static final Size SIZE_184 = new Size(88, 29);
    public static final Size SIZE_185 = new Size(88, 18);
    public static final Size SIZE_186 = new Size(178, 21);
    public static final Size SIZE_187 = new Size(114, 23);
    public static final Size SIZE_188 = new Size(45, 18);
    public static final Size SIZE_189 = new Size(500, 130);
    public static final Size SIZE_190 = new Size(218, 40);
    public static final Size SIZE_191 = new Size(230, 247);
    public static final Size SIZE_192 = new Size(230, 287);
    public static final Size SIZE_193 = new Size(235, 287);
    public static final Size SIZE_194 = new Size(210, 182);
    public static final Size SIZE_195 = new Size(210, 31);
    public static final Size SIZE_196 = new Size(145, 123);
    public static final Size SIZE_197 = new Size(165, 123);
    public static final Size SIZE_198 = new Size(70, 123);
    public static final Size SIZE_199 = new Size(110, 35);
    public static final Size SIZE_200 = new Size(150, 35);
    public static final Size SIZE_201 = new Size(60, 35);
    public static final Size SIZE_202 = new Size(72, 35);
    public static final Size SIZE_203 = new Size(128, 35);
    public static final Size SIZE_204 = new Size(40, 35);
    public static final Size SIZE_205 = new Size(70, 24);
    /**
     * Same value as SIZE_205, but a separate object.
     */
    public static final Size SIZE_206 = new Size(70, 24);
    public static final Size SIZE_207 = new Size(210, 138);
    public static final Size SIZE_208 = new Size(145, 79);
    public static final Size SIZE_209 = new Size(70, 79);
    public static final Size SIZE_210 = new Size(218, 241);
    public static final Size SIZE_211 = new Size(143, 188);
    public static final Size SIZE_212 = new Size(67, 188);
    public static final Size SIZE_213 = new Size(140, 19);
    public static final Size SIZE_214 = new Size(67, 19);
    public static final Size SIZE_215 = new Size(214, 210);
    public static final Size SIZE_216 = new Size(120, 153);
    public static final Size SIZE_217 = new Size(75, 153);
    public static final Size SIZE_218 = new Size(120, 19);
    public static final Size SIZE_219 = new Size(75, 19);
    public static final Size SIZE_220 = new Size(216, 213);
    public static final Size SIZE_221 = new Size(216, 29);
    /**
     * Same value as SIZE_65 (195 by 35), but a separate object.
     */
    public static final Size SIZE_222 = new Size(195, 35);
    public static final Size SIZE_223 = new Size(195, 69);
    public static final Size SIZE_224 = new Size(210, 137);
    public static final Size SIZE_225 = new Size(216, 55);
    public static final Size SIZE_226 = new Size(210, 146);
    public static final Size SIZE_227 = new Size(200, 46);
    public static final Size SIZE_228 = new Size(135, 60);
    public static final Size SIZE_229 = new Size(220, 40);
    public static final Size SIZE_230 = new Size(220, 32);
    public static final Size SIZE_231 = new Size(220, 137);
    public static final Size SIZE_232 = new Size(120, 78);
    public static final Size SIZE_233 = new Size(95, 78);
    public static final Size SIZE_234 = new Size(25, 78);
    public static final Size SIZE_235 = new Size(120, 35);
    public static final Size SIZE_236 = new Size(92, 24);
    public static final Size SIZE_237 = new Size(224, 192);
    /**
     * Same value as SIZE_144 (224 by 26), but a separate object.
     */
    public static final Size SIZE_238 = new Size(224, 26);
    public static final Size SIZE_239 = new Size(170, 50);
    public static final Size SIZE_240 = new Size(162, 23);
    public static final Size SIZE_241 = new Size(162, 26);
    public static final Size SIZE_242 = new Size(55, 42);
    /**
     * Same value as SIZE_150 (50 by 24), but a separate object.
     */
    public static final Size SIZE_243 = new Size(50, 24);
    /**
     * Same value as SIZE_151 (224 by 15), but a separate object.
     */
    public static final Size SIZE_244 = new Size(224, 15);
    public static final Size SIZE_245 = new Size(140, 52);
    public static final Size SIZE_246 = new Size(132, 20);
    public static final Size SIZE_247 = new Size(80, 50);
    public static final Size SIZE_248 = new Size(80, 20);
    public static final Size SIZE_249 = new Size(216, 23);
    public static final Size SIZE_250 = new Size(216, 25);
    public static final Size SIZE_251 = new Size(18, 55);
    public static final Size SIZE_252 = new Size(224, 220);
    public static final Size SIZE_253 = new Size(150, 38);
    public static final Size SIZE_254 = new Size(100, 35);
    public static final Size SIZE_255 = new Size(214, 263);
    public static final Size SIZE_256 = new Size(214, 20);
    public static final Size SIZE_257 = new Size(214, 212);
    public static final Size SIZE_258 = new Size(70, 212);
    public static final Size SIZE_259 = new Size(133, 18);
    public static final Size SIZE_260 = new Size(25, 95);
    public static final Size SIZE_261 = new Size(200, 18);
    public static final Size SIZE_262 = new Size(70, 18);
}
