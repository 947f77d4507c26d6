package cn.garlezo.entity.resbody;

/**
 * One entry of the rice coin log.
 */
public class RiceCoinLogResBody {
}
