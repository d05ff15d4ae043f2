package com.RalteLix.englishurdudictionary;

/**
 * A dictionary entry as DbBackend.getQuizById reads it: the English word and its meaning.
 */
public class QuizObject {
    String question;
    String answer;

    public QuizObject(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }
}
