INSERT INTO meeting (scheduler_name, team_name, purpose, meeting_date) VALUES ('Scotty Adams', 'ETAMYSJAVA', 'Discuss the new tool', DATE '2020-07-28');
INSERT INTO meeting (scheduler_name, team_name, purpose, meeting_date) VALUES ('Mary Lue', 'ETAMYSUI', 'Plan the release', DATE '2020-08-04');
INSERT INTO meeting (scheduler_name, team_name, purpose, meeting_date) VALUES ('Jamie Spencer', 'ETAMYSBI', 'Review the dashboards', DATE '2020-08-12');
INSERT INTO meeting (scheduler_name, team_name, purpose, meeting_date) VALUES ('Anne Hathaway', 'ETAMYSMS', 'Sprint retrospective', DATE '2020-09-01');
INSERT INTO meeting (scheduler_name, team_name, purpose, meeting_date) VALUES ('Andy Bussy', 'ETAMYSAI', 'Review the models', DATE '2020-09-15');
