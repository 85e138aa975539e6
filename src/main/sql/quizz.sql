-- The bundled quiz database (assets/quizz.db), built from this text by sqlite3 at build time.
-- DatabaseHelper copies it over the installed one whenever that one is not at user_version 4.
PRAGMA user_version = 4;

CREATE TABLE verbGroup (_id INTEGER PRIMARY KEY, label TEXT, groupNumber INTEGER);
CREATE TABLE verbSubGroup (_id INTEGER PRIMARY KEY, _verbGroup_id INTEGER, label TEXT);
CREATE TABLE verbSubGroupExample (_id INTEGER PRIMARY KEY, label TEXT, _verbSubGroup_id INTEGER);
CREATE TABLE tense (_id INTEGER PRIMARY KEY, label TEXT);
CREATE TABLE settingItem (_id INTEGER PRIMARY KEY, _verbSubGroup_id INTEGER, _tense_id INTEGER, isSelected TEXT);
CREATE TABLE question (_id INTEGER PRIMARY KEY, _settingItem_id INTEGER, label TEXT, verbLabel TEXT);
CREATE TABLE answer (_id INTEGER PRIMARY KEY, _question_id INTEGER, label TEXT, isCorrectAnswer TEXT);
CREATE TABLE userSetting (_id INTEGER PRIMARY KEY, numberOfQuestion INTEGER, timeForQuestion INTEGER);

INSERT INTO verbGroup VALUES
    (1, 'Premier groupe', 1),
    (2, 'Deuxième groupe', 2),
    (3, 'Troisième groupe', 3);

INSERT INTO verbSubGroup VALUES
    (10, 1, 'Verbes en -er'),
    (20, 1, 'Verbes en -cer et -ger'),
    (90, 2, 'Verbes en -ir (finir)'),
    (100, 3, 'Verbes comme prendre');

INSERT INTO verbSubGroupExample VALUES
    (1, 'parler', 10),
    (2, 'aimer', 10),
    (3, 'manger', 20),
    (4, 'commencer', 20),
    (5, 'finir', 90),
    (6, 'choisir', 90),
    (7, 'prendre', 100),
    (8, 'apprendre', 100);

INSERT INTO tense VALUES
    (10, 'Présent'),
    (20, 'Imparfait'),
    (30, 'Futur simple');

-- one item per sub-group and tense; the three of sub-group 10 are selected
INSERT INTO settingItem VALUES
    (1, 10, 10, '1'),
    (2, 10, 20, '1'),
    (3, 10, 30, '1'),
    (4, 20, 10, '0'),
    (5, 20, 20, '0'),
    (6, 20, 30, '0'),
    (7, 90, 10, '0'),
    (8, 90, 20, '0'),
    (9, 90, 30, '0'),
    (10, 100, 10, '0'),
    (11, 100, 20, '0'),
    (12, 100, 30, '0');

-- %s marks the blank that the answer fills
INSERT INTO question VALUES
    (1, 1, 'Nous %s français.', 'parler'),
    (2, 2, 'Tu %s souvent au téléphone.', 'parler'),
    (3, 3, 'Ils %s demain au directeur.', 'parler'),
    (4, 4, 'Nous %s à midi.', 'manger'),
    (5, 5, 'Je %s des pommes chaque jour.', 'manger'),
    (6, 6, 'Elle %s lundi prochain.', 'commencer'),
    (7, 7, 'Nous %s le travail.', 'finir'),
    (8, 8, 'Vous %s toujours tard.', 'finir'),
    (9, 9, 'Je %s ce livre.', 'choisir'),
    (10, 10, 'Ils %s le train.', 'prendre'),
    (11, 11, 'Nous %s le bus le matin.', 'prendre'),
    (12, 12, 'Tu %s vite.', 'apprendre'),
    (13, 1, 'Vous %s la musique.', 'aimer'),
    (14, 2, 'Elles %s danser.', 'aimer'),
    (15, 3, 'Tu %s ce film.', 'aimer');

-- four answers a question, exactly one of them correct ('1')
INSERT INTO answer VALUES
    (1, 1, 'parlons', '1'), (2, 1, 'parlez', '0'), (3, 1, 'parlent', '0'), (4, 1, 'parlions', '0'),
    (5, 2, 'parlais', '1'), (6, 2, 'parlait', '0'), (7, 2, 'parles', '0'), (8, 2, 'parleras', '0'),
    (9, 3, 'parleront', '1'), (10, 3, 'parlerons', '0'), (11, 3, 'parlent', '0'), (12, 3, 'parlaient', '0'),
    (13, 4, 'mangeons', '1'), (14, 4, 'mangons', '0'), (15, 4, 'mangez', '0'), (16, 4, 'mangent', '0'),
    (17, 5, 'mangeais', '1'), (18, 5, 'mangais', '0'), (19, 5, 'mangerai', '0'), (20, 5, 'mange', '0'),
    (21, 6, 'commencera', '1'), (22, 6, 'commençera', '0'), (23, 6, 'commence', '0'), (24, 6, 'commençait', '0'),
    (25, 7, 'finissons', '1'), (26, 7, 'finons', '0'), (27, 7, 'finissez', '0'), (28, 7, 'finissent', '0'),
    (29, 8, 'finissiez', '1'), (30, 8, 'finiez', '0'), (31, 8, 'finissez', '0'), (32, 8, 'finirez', '0'),
    (33, 9, 'choisirai', '1'), (34, 9, 'choisirais', '0'), (35, 9, 'choisis', '0'), (36, 9, 'choisissais', '0'),
    (37, 10, 'prennent', '1'), (38, 10, 'prenent', '0'), (39, 10, 'prendent', '0'), (40, 10, 'prenons', '0'),
    (41, 11, 'prenions', '1'), (42, 11, 'prennions', '0'), (43, 11, 'prendions', '0'), (44, 11, 'prenons', '0'),
    (45, 12, 'apprendras', '1'), (46, 12, 'apprenderas', '0'), (47, 12, 'apprends', '0'), (48, 12, 'apprenais', '0'),
    (49, 13, 'aimez', '1'), (50, 13, 'aimes', '0'), (51, 13, 'aiment', '0'), (52, 13, 'aimons', '0'),
    (53, 14, 'aimaient', '1'), (54, 14, 'aimait', '0'), (55, 14, 'aiment', '0'), (56, 14, 'aimeraient', '0'),
    (57, 15, 'aimeras', '1'), (58, 15, 'aimerait', '0'), (59, 15, 'aimes', '0'), (60, 15, 'aimais', '0');

INSERT INTO userSetting VALUES (1, 10, 10);
